package com.cyvilor.cmvip.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** The one endpoint of ProgramRepository: the signed body names the api (api_name) and carries its parameters. */
interface ProgramService {

    @POST("/cmVip/request")
    fun request(@Body body: String): Observable<String>
}
