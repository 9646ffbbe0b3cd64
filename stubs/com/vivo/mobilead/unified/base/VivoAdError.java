/* Stand-in for the vivo ad SDK (see README). */
package com.vivo.mobilead.unified.base;

public class VivoAdError
{
    public VivoAdError(int code, String msg) { }
}
