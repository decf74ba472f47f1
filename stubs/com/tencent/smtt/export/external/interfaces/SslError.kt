// Stand-in for Tencent X5's SslError: the certificate error of a page (from android.net.http.SslError).
package com.tencent.smtt.export.external.interfaces

interface SslError
