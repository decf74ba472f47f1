// Stand-in for AMap's Tip (Gaode search SDK): one input suggestion.
package com.amap.api.services.help

class Tip(val name: String)
