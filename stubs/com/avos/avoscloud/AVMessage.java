// Stand-in for the LeanCloud SDK's chat AVMessage (com.avos.avoscloud): a type only.
package com.avos.avoscloud;

public class AVMessage {
}
