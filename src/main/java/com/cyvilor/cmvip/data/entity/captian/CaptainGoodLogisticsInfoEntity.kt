/*
 * An empty class with no fields; it carries no parsed data.
 */
package com.cyvilor.cmvip.data.entity.captian

class CaptainGoodLogisticsInfoEntity
