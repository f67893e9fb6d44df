package com.dalsavan.common;

public final class BuildConfig {
}
