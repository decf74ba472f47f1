package com.chuanglan.shanyan_sdk.report;

/**
 * Declares no members, so it holds no state or behaviour.
 */
class Placeholder {

}
