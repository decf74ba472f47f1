/*
 * An empty class with no fields or members of its own.
 */
package com.cyvilor.cmvip.data.entity.captian

class CaptainOrderDetailEntity
