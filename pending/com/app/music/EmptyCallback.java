package com.app.music;

import i.m_2;
import i.s.b.a;
import i.s.c.k_2;

/**
 * A callback that does nothing and always returns m_2.a, for calls that require one.
 */
public final class EmptyCallback extends k_2 implements a {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return m_2.a;
    }
}
