package com.app.music.modules.service.exoplayer.media

import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched by runOnUI: it just runs [block]. */
fun runOnUiCoroutine(block: () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
