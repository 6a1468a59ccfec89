package com.app.music.modules.service.exoplayer.media

import kotlinx.coroutines.CoroutineScope

/** Coroutine body for a launch on the UI thread: it just runs [block]. */
fun runOnUiCoroutine(block: () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
