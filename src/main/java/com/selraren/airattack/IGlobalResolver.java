/*
 * Lets platform code hand the game text messages and a destroy notice.
 */
package com.selraren.airattack;

public interface IGlobalResolver {
    public void globalMessage(String str);
    public void onDestroy();
}
