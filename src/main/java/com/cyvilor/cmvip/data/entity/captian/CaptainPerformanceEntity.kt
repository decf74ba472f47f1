package com.cyvilor.cmvip.data.entity.captian

class CaptainPerformanceEntity
