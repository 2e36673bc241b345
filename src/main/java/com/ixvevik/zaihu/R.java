package com.ixvevik.zaihu;

public final class R {
}
