/*
 * Rebuilds the list of unfinished downloads. It reconciles stored statuses with the download
 * engine before posting the result to the view model.
 */
package app.music.download.listdownloading

import app.music.core.data.resource.Resource
import app.media.download.model.DownloadInfo
import app.util.toDownloadEntity
import app.download.file.DownloadStatus
import app.download.file.DownloadTaskHelper
import com.app.music.uidisplay.uidownload.listdownloading.LVDownloadingViewModel
import com.liulishuo.filedownloader.model.FileDownloadStatus

class RefreshDownloadingCoroutine (val model: LVDownloadingViewModel) {
    suspend fun run() {
        val items = mutableListOf<DownloadInfo>().apply {
            model.repository.getAllDownloadingItem().let {
                it.forEach { info ->
                    if (info.isResumable()) {
                        val status = DownloadTaskHelper.instance.dispatcher
                            .getStatusIgnoreCompleted(info.id)
                        when(status) {
                            FileDownloadStatus.error,
                            FileDownloadStatus.paused,
                            FileDownloadStatus.INVALID_STATUS -> {
                                info.status = DownloadStatus.PAUSE
                                model.repository.mAppDatabase
                                    .cacheDao()
                                    .insertDownloading(
                                        info.toDownloadEntity()
                                    )
                            }
                            else -> {}
                        }
                    }
                    // Every item is kept in the list whether or not its status changed, and the
                    // posted list carries any updated status.
                    add(info)
                }
            }
        }
        model.downloadingState.postValue(Resource.success(items))
    }
}
