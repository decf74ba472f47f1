// Stand-in for JD Kepler's KeplerAttachParameter: extra parameters of a JD page open; the app sends none.
package com.kepler.jd.sdk.bean

class KeplerAttachParameter
