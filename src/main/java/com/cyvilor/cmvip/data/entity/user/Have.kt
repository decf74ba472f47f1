/*
 * An empty class with no fields or members.
 */
package com.cyvilor.cmvip.data.entity.user

class Have
