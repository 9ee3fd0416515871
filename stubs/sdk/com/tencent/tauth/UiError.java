// Stand-in for the Tencent QQ SDK: a share error (the stand-in shares never fail).
package com.tencent.tauth;

public class UiError {

	public String errorMessage;
}
