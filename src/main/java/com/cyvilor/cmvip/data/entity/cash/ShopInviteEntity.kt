package com.cyvilor.cmvip.data.entity.cash

/** The shop's info as the withdraw screen reads it: the agent info of /agency/info (its commission and reward). */
typealias ShopInviteEntity = com.cyvilor.cmvip.data.entity.login.AgentEntity
