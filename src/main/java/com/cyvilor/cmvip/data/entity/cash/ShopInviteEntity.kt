package com.cyvilor.cmvip.data.entity.cash

class ShopInviteEntity
