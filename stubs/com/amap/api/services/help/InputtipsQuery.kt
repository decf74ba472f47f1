// Stand-in for AMap's InputtipsQuery (Gaode search SDK): the typed keyword and the city to search in.
package com.amap.api.services.help

class InputtipsQuery(val keyword: String, val city: String)
