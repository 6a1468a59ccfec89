/*
 * Stateless shared function that builds a new PlaybackManager on each call; paired with a Lazy, it
 * runs once per holder at first access.
 */
package com.app.music.uidisplay.uinowplaying;

import core.music.player.data.playback.PlaybackManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaybackManagerFactory extends Lambda implements Function0 {
	public static final PlaybackManagerFactory instance = new PlaybackManagerFactory();

	@Override
	public Object invoke() {
		return PlaybackManager.Companion.newInstance();
	}

	public PlaybackManagerFactory() {
		super(0);
	}
}
