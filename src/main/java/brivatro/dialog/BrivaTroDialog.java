/*
 * Bottom sheet of per-song actions. Factory.newInstance stores a Song and a source tag in the
 * fragment arguments. onCreateView inflates the layout into a DialogOptionSongBinding held in
 * mViewBinding. onViewCreated then reads the arguments into mSong and sourceTag, fills the header,
 * chooses which optional rows are visible and attaches one click handler per row. Each handler
 * reads listener and mSong from this dialog at click time and forwards the song to the matching
 * ActionListener method, so onCreateView must run before onViewCreated and mSong must be set
 * before any row is tapped.
 */
package brivatro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import app.music.media.library.Song;
import player.app.main.databinding.DialogOptionSongBinding;
import app.media.ImageLoader;
import app.music.utils.model.ImageUrlSource;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import nemxinh.music.R;

public final class BrivaTroDialog extends BottomSheetDialogFragment {

  /**
   * Shared Factory instance, built through the DefaultConstructorMarker constructor, which ignores
   * its argument, so null is accepted.
   */
  public static final Factory factory = new Factory(null);
  /**
   * Assigned in onCreateView; every read in onViewCreated re-checks it and throws
   * UninitializedPropertyAccessException naming mViewBinding if it is still null.
   */
  public DialogOptionSongBinding mViewBinding;
  /**
   * The song whose actions are offered. It is set from the arguments in onViewCreated and read by
   * every click handler when its row is tapped.
   */
  public Song mSong;
  /**
   * Receives the row actions. It is public and never assigned in this class, so while it is null
   * the handlers skip the callback, though four of them still dismiss the sheet.
   */
  public ActionListener listener;
  /**
   * Origin of the request, used in onViewCreated to pick the optional rows; it keeps the
   * FROM_DEVICE_LIST default when ARG_FROM is absent.
   */
  public String sourceTag = "FROM_DEVICE_LIST";

  /**
   * Builds the binding by hand: it inflates dialog_option_song without attaching it to container,
   * looks up each of the twelve child views, and returns the root only when all are found. A child
   * of a different type than its cast expects throws ClassCastException rather than the
   * missing-view error.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Views are looked up one by one so a missing id can be reported by name; missingId always holds
      // the id of the view checked last.
      View inflate = inflater.inflate(R.layout.dialog_option_song, container, false);
      int missingId = R.id.ivThumbnail;
      RoundedImageView ivThumbnail = (RoundedImageView) inflate.findViewById(R.id.ivThumbnail);
      if (ivThumbnail != null) {
        missingId = R.id.lnAddNextPlay;
        LinearLayoutCompat lnAddNextPlay = (LinearLayoutCompat) inflate.findViewById(R.id.lnAddNextPlay);
        if (lnAddNextPlay != null) {
          missingId = R.id.lnAddToPlayingList;
          LinearLayoutCompat lnAddToPlayingList = (LinearLayoutCompat) inflate.findViewById(R.id.lnAddToPlayingList);
          if (lnAddToPlayingList != null) {
            missingId = R.id.lnAddToPlaylist;
            LinearLayoutCompat lnAddToPlaylist = (LinearLayoutCompat) inflate.findViewById(R.id.lnAddToPlaylist);
            if (lnAddToPlaylist != null) {
              missingId = R.id.lnDeleteFile;
              LinearLayoutCompat lnDeleteFile = (LinearLayoutCompat) inflate.findViewById(R.id.lnDeleteFile);
              if (lnDeleteFile != null) {
                missingId = R.id.lnDownload;
                LinearLayoutCompat lnDownload = (LinearLayoutCompat) inflate.findViewById(R.id.lnDownload);
                if (lnDownload != null) {
                  missingId = R.id.lnRemoveFromPlaylist;
                  LinearLayoutCompat lnRemoveFromPlaylist = (LinearLayoutCompat) inflate.findViewById(R.id.lnRemoveFromPlaylist);
                  if (lnRemoveFromPlaylist != null) {
                    missingId = R.id.lnShare;
                    LinearLayoutCompat lnShare = (LinearLayoutCompat) inflate.findViewById(R.id.lnShare);
                    if (lnShare != null) {
                      missingId = R.id.tvRemove;
                      TextView tvRemove = (TextView) inflate.findViewById(R.id.tvRemove);
                      if (tvRemove != null) {
                        missingId = R.id.tvSubtitle;
                        TextView tvSubtitle = (TextView) inflate.findViewById(R.id.tvSubtitle);
                        if (tvSubtitle != null) {
                          missingId = R.id.tvTitle;
                          TextView tvTitle = (TextView) inflate.findViewById(R.id.tvTitle);
                          if (tvTitle != null) {
                            missingId = R.id.viewBar;
                            View viewBar = inflate.findViewById(R.id.viewBar);
                            if (viewBar != null) {
                              // The inflated root itself is cast to LinearLayoutCompat, so the
                              // layout's top element must be that type; the binding keeps it as
                              // rootView.
                              DialogOptionSongBinding binding = new DialogOptionSongBinding((LinearLayoutCompat) inflate, ivThumbnail, lnAddNextPlay, lnAddToPlayingList, lnAddToPlaylist, lnDeleteFile, lnDownload, lnRemoveFromPlaylist, lnShare, tvRemove, tvSubtitle, tvTitle, viewBar);
                              Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
                              // Stored before returning so that onViewCreated, which runs after
                              // this method, can reach the views.
                              this.mViewBinding = binding;
                              LinearLayoutCompat root = binding.rootView;
                              Intrinsics.checkNotNullExpressionValue(root, "mViewBinding.root");
                              return root;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when some required view is absent from the layout; the message names the
      // resource held in missingId.
      throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
  }

  /**
   * Runs after onCreateView has stored the binding. It expands the sheet, reads the song and
   * source tag from the arguments and dismisses if there is no song. It then fills the title,
   * artist and thumbnail, sets the optional rows for the source and attaches a handler to every
   * action row.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // getDialog can return null or a plain Dialog; only a BottomSheetDialog has a behavior to
    // expand, so other cases skip that step.
    Dialog dialog = getDialog();
    BottomSheetDialog bottomSheet = null;
    if (dialog instanceof BottomSheetDialog) {
      bottomSheet = (BottomSheetDialog) dialog;
    }
    if (bottomSheet != null) {
      BottomSheetBehavior<FrameLayout> behavior = bottomSheet.getBehavior();
      if (behavior != null) {
        // Opens the sheet fully rather than peeking.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    }
    Bundle arguments = getArguments();
    // Reads the key written by Factory.newInstance; when no arguments bundle was set, the song is
    // null and the sheet closes below.
    Song song = arguments == null ? null : (Song) arguments.getParcelable("arg_media_info");
    Bundle tagArguments = getArguments();
    // The two-argument getString supplies FROM_DEVICE_LIST when ARG_FROM is absent; the next line
    // covers a missing arguments bundle.
    String from = tagArguments == null ? null : tagArguments.getString("ARG_FROM", "FROM_DEVICE_LIST");
    this.sourceTag = from == null ? "FROM_DEVICE_LIST" : from;
    // Without a song the sheet closes at once and returns before mSong, the header or any click
    // handler is set, so no row can act.
    if (song == null) {
      dismissAllowingStateLoss();
      return;
    }
    this.mSong = song;
    DialogOptionSongBinding binding = this.mViewBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
      throw null;
    } else {
      binding.tvTitle.setText(song.title);
      DialogOptionSongBinding subtitleBinding = this.mViewBinding;
      if (subtitleBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        throw null;
      } else {
        subtitleBinding.tvSubtitle.setText(song.artist);
        // A non-blank thumbnail string is loaded as an image URL; otherwise the cover is taken
        // from the song's source through ImageUrlSource. Both loads pass i_playlist_default in two
        // drawable argument slots.
        if (!StringsKt.isBlank(song.thumbnail)) {
          ImageLoader imageLoader = ImageLoader.INSTANCE;
          Context context = getContext();
          DialogOptionSongBinding thumbnailBinding = this.mViewBinding;
          if (thumbnailBinding != null) {
            RoundedImageView ivThumbnail = thumbnailBinding.ivThumbnail;
            String thumbnailUrl = song.thumbnail;
            Context widthContext = getContext();
            // The size is the value UiExtensions.dpToPx returns for 50, truncated by the int cast
            // (for example 137.5 becomes 137), or 144 pixels when the fragment has no context.
            int widthPx = widthContext == null ? 144 : (int) UiExtensions.dpToPx(widthContext, 50.0f);
            Context heightContext = getContext();
            int heightPx = heightContext == null ? 144 : (int) UiExtensions.dpToPx(heightContext, 50.0f);
            Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
            // Both result callbacks are no-ops that just return Unit, so nothing here reacts to
            // the outcome of the load.
            imageLoader.loadImage(context, null, ivThumbnail, thumbnailUrl, heightPx, widthPx, R.drawable.i_playlist_default, true, false, false, (bitmap, success) -> Unit.INSTANCE, (bitmap, success, url) -> Unit.INSTANCE, false, R.drawable.i_playlist_default);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
          }
        } else {
          ImageLoader imageLoader = ImageLoader.INSTANCE;
          // mSong was assigned from song a few lines up, so the null branch below is not reached
          // in this method's own flow.
          Song mediaInfo = this.mSong;
          if (mediaInfo != null) {
            // In this branch the image comes from the song's source string wrapped in
            // ImageUrlSource, not from a thumbnail URL.
            ImageUrlSource audioCover = new ImageUrlSource(mediaInfo.source);
            DialogOptionSongBinding thumbnailBinding = this.mViewBinding;
            if (thumbnailBinding != null) {
              RoundedImageView ivThumbnail = thumbnailBinding.ivThumbnail;
              Context context = getContext();
              Context widthContext = getContext();
              int widthPx = widthContext == null ? 144 : (int) UiExtensions.dpToPx(widthContext, 50.0f);
              Context heightContext = getContext();
              int heightPx = heightContext == null ? 144 : (int) UiExtensions.dpToPx(heightContext, 50.0f);
              Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
              imageLoader.loadImageFromSource(context, null, ivThumbnail, audioCover, heightPx, widthPx, R.drawable.i_playlist_default, true, false, R.drawable.i_playlist_default);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSong");
            throw null;
          }
        }
        // Both optional rows are hidden first so the switch below only has to show the ones that
        // apply; a tag that matches no case leaves them hidden.
        DialogOptionSongBinding deleteRowBinding = this.mViewBinding;
        if (deleteRowBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
          throw null;
        } else {
          LinearLayoutCompat lnDeleteFile = deleteRowBinding.lnDeleteFile;
          Intrinsics.checkNotNullExpressionValue(lnDeleteFile, "mViewBinding.lnDeleteFile");
          UiExtensions.gone(lnDeleteFile);
          DialogOptionSongBinding removeRowBinding = this.mViewBinding;
          if (removeRowBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
          } else {
            LinearLayoutCompat lnRemoveFromPlaylist = removeRowBinding.lnRemoveFromPlaylist;
            Intrinsics.checkNotNullExpressionValue(lnRemoveFromPlaylist, "mViewBinding.lnRemoveFromPlaylist");
            UiExtensions.gone(lnRemoveFromPlaylist);
            String sourceTag = this.sourceTag;
            // Dispatches on String.hashCode and confirms with equals, so a different string with
            // the same hash falls through to break. Only three tags change anything:
            // FROM_DOWNLOADED shows the delete row, FROM_DETAIL_PLAYLIST shows the remove row with
            // its layout label, and FROM_HISTORY shows the remove row relabelled
            // remove_from_history. FROM_TRENDING, FROM_SEARCH_ONLINE, FROM_DEVICE_LIST and
            // FROM_NOW_PLAYING keep both rows hidden.
            switch (sourceTag.hashCode()) {
              case -1567267302:
                if (sourceTag.equals("FROM_TRENDING")) {
                  break;
                }
                break;
              case -1388677412:
                if (sourceTag.equals("FROM_DOWNLOADED")) {
                  DialogOptionSongBinding downloadedBinding = this.mViewBinding;
                  if (downloadedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                  } else {
                    LinearLayoutCompat downloadedDeleteRow = downloadedBinding.lnDeleteFile;
                    Intrinsics.checkNotNullExpressionValue(downloadedDeleteRow, "mViewBinding.lnDeleteFile");
                    UiExtensions.visible(downloadedDeleteRow);
                    break;
                  }
                }
                break;
              case -1317220107:
                if (sourceTag.equals("FROM_SEARCH_ONLINE")) {
                  break;
                }
                break;
              case -1246831393:
                if (sourceTag.equals("FROM_HISTORY")) {
                  DialogOptionSongBinding historyBinding = this.mViewBinding;
                  if (historyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                  } else {
                    LinearLayoutCompat historyRemoveRow = historyBinding.lnRemoveFromPlaylist;
                    Intrinsics.checkNotNullExpressionValue(historyRemoveRow, "mViewBinding.lnRemoveFromPlaylist");
                    UiExtensions.visible(historyRemoveRow);
                    DialogOptionSongBinding historyLabelBinding = this.mViewBinding;
                    if (historyLabelBinding != null) {
                      // History reuses the remove row and its RemoveFromPlaylistClickHandler with
                      // only the label changed, so the listener receives onRemoveFromPlaylist for
                      // history entries too.
                      historyLabelBinding.tvRemove.setText(R.string.remove_from_history);
                      break;
                    } else {
                      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                      throw null;
                    }
                  }
                }
                break;
              case -401763374:
                if (sourceTag.equals("FROM_DEVICE_LIST")) {
                  break;
                }
                break;
              case 1834005355:
                if (sourceTag.equals("FROM_DETAIL_PLAYLIST")) {
                  DialogOptionSongBinding detailPlaylistBinding = this.mViewBinding;
                  if (detailPlaylistBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                  } else {
                    LinearLayoutCompat detailPlaylistRemoveRow = detailPlaylistBinding.lnRemoveFromPlaylist;
                    Intrinsics.checkNotNullExpressionValue(detailPlaylistRemoveRow, "mViewBinding.lnRemoveFromPlaylist");
                    UiExtensions.visible(detailPlaylistRemoveRow);
                    break;
                  }
                }
                break;
              case 2138790512:
                if (sourceTag.equals("FROM_NOW_PLAYING")) {
                  break;
                }
                break;
            }
            DialogOptionSongBinding downloadRowBinding = this.mViewBinding;
            if (downloadRowBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
              throw null;
            } else {
              LinearLayoutCompat lnDownload = downloadRowBinding.lnDownload;
              Intrinsics.checkNotNullExpressionValue(lnDownload, "mViewBinding.lnDownload");
              // The startsWith test is case-sensitive because ignoreCase is false: a source
              // beginning with "https" passes since it begins with "http", while one beginning
              // with "HTTP" or a local path does not.
              Song downloadSong = this.mSong;
              if (downloadSong != null) {
                // downloading is offered only for remote sources
                ViewUtils.setVisibilityOr(lnDownload, StringsKt.startsWith(downloadSong.source, "http", false));
                DialogOptionSongBinding shareRowBinding = this.mViewBinding;
                if (shareRowBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                  throw null;
                } else {
                  LinearLayoutCompat lnShare = shareRowBinding.lnShare;
                  Intrinsics.checkNotNullExpressionValue(lnShare, "mViewBinding.lnShare");
                  // exists() is checked once per view creation, so a file removed while the sheet
                  // is open leaves the share row in the state chosen here.
                  Song shareSong = this.mSong;
                  if (shareSong != null) {
                    // sharing is offered only for files present on the device
                    ViewUtils.setVisibilityOr(lnShare, new File(shareSong.source).exists());
                    DialogOptionSongBinding shareClickBinding = this.mViewBinding;
                    if (shareClickBinding == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                      throw null;
                    } else {
                      LinearLayoutCompat shareClickRow = shareClickBinding.lnShare;
                      Intrinsics.checkNotNullExpressionValue(shareClickRow, "mViewBinding.lnShare");
                      // Handlers are attached to every row whatever its visibility. Each holds
                      // this dialog and reads listener and mSong only when tapped, so a listener
                      // assigned after the sheet is shown still receives the call.
                      UiExtensions.setOnClick(shareClickRow, new ShareClickHandler(this));
                      DialogOptionSongBinding downloadClickBinding = this.mViewBinding;
                      if (downloadClickBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                      } else {
                        LinearLayoutCompat downloadClickRow = downloadClickBinding.lnDownload;
                        Intrinsics.checkNotNullExpressionValue(downloadClickRow, "mViewBinding.lnDownload");
                        UiExtensions.setOnClick(downloadClickRow, new DownloadClickHandler(this));
                        DialogOptionSongBinding deleteClickBinding = this.mViewBinding;
                        if (deleteClickBinding == null) {
                          Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                          throw null;
                        } else {
                          LinearLayoutCompat deleteClickRow = deleteClickBinding.lnDeleteFile;
                          Intrinsics.checkNotNullExpressionValue(deleteClickRow, "mViewBinding.lnDeleteFile");
                          UiExtensions.setOnClick(deleteClickRow, new DeleteClickHandler(this));
                          DialogOptionSongBinding addNextPlayBinding = this.mViewBinding;
                          if (addNextPlayBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                            throw null;
                          } else {
                            LinearLayoutCompat lnAddNextPlay = addNextPlayBinding.lnAddNextPlay;
                            Intrinsics.checkNotNullExpressionValue(lnAddNextPlay, "mViewBinding.lnAddNextPlay");
                            UiExtensions.setOnClick(lnAddNextPlay, new AddNextPlayClickHandler(this));
                            DialogOptionSongBinding addToPlayingListBinding = this.mViewBinding;
                            if (addToPlayingListBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                              throw null;
                            } else {
                              LinearLayoutCompat lnAddToPlayingList = addToPlayingListBinding.lnAddToPlayingList;
                              Intrinsics.checkNotNullExpressionValue(lnAddToPlayingList, "mViewBinding.lnAddToPlayingList");
                              UiExtensions.setOnClick(lnAddToPlayingList, new AddToPlayingListClickHandler(this));
                              DialogOptionSongBinding addToPlaylistBinding = this.mViewBinding;
                              if (addToPlaylistBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                                throw null;
                              } else {
                                LinearLayoutCompat lnAddToPlaylist = addToPlaylistBinding.lnAddToPlaylist;
                                Intrinsics.checkNotNullExpressionValue(lnAddToPlaylist, "mViewBinding.lnAddToPlaylist");
                                UiExtensions.setOnClick(lnAddToPlaylist, new AddToPlaylistClickHandler(this));
                                DialogOptionSongBinding removeClickBinding = this.mViewBinding;
                                if (removeClickBinding == null) {
                                  Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                                  throw null;
                                } else {
                                  LinearLayoutCompat removeClickRow = removeClickBinding.lnRemoveFromPlaylist;
                                  Intrinsics.checkNotNullExpressionValue(removeClickRow, "mViewBinding.lnRemoveFromPlaylist");
                                  UiExtensions.setOnClick(removeClickRow, new RemoveFromPlaylistClickHandler(this));
                                  // Normal exit after the last handler; every else branch in this
                                  // method throws UninitializedPropertyAccessException naming the
                                  // unset field.
                                  return;
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSong");
                    throw null;
                  }
                }
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSong");
                throw null;
              }
            }
          }
        }
      }
    }
  }

  /**
   * Callbacks for the seven action rows, one per row; each receives the dialog's mSong and is
   * called only when listener is non-null.
   */
  public interface ActionListener {
    void onAddNextPlay(Song song);

    void onAddToPlayingList(Song song);

    void onAddToPlaylist(Song song);

    void onDelete(Song song);

    void onDownload(Song song);

    void onRemoveFromPlaylist(Song song);

    void onShare(Song song);
  }

  /**
   * Creates dialogs with their inputs in the fragment arguments rather than constructor
   * parameters, so a recreated fragment gets the same song and source back.
   */
  public static final class Factory {
    public Factory() {
    }

    /**
     * Accepts a DefaultConstructorMarker and ignores it; the static factory field is built through
     * this constructor with null.
     */
    public Factory(DefaultConstructorMarker marker) {
    }

    /**
     * Both arguments must be non-null. from should be one of the tags the switch in onViewCreated
     * recognises; any other value is stored but leaves the delete and remove rows hidden. For
     * example, newInstance(song, "FROM_DOWNLOADED") yields a sheet with the delete row visible.
     */
    public final BrivaTroDialog newInstance(Song song, String from) {
      Intrinsics.checkNotNullParameter(song, "song");
      Intrinsics.checkNotNullParameter(from, "from");
      BrivaTroDialog brivaTroDialog = new BrivaTroDialog();
      Bundle bundle = new Bundle();
      bundle.putParcelable("arg_media_info", song);
      bundle.putString("ARG_FROM", from);
      brivaTroDialog.setArguments(bundle);
      return brivaTroDialog;
    }
  }

  /**
   * The view helpers this sheet calls, under the names it uses; each one delegates to ViewUtils.
   */
  private static final class UiExtensions {
    /**
     * Returns a float; the callers cast it to int, dropping any fraction.
     */
    static float dpToPx(Context context, float dp) {
      return ViewUtils.dpToPx(context, dp);
    }

    static void gone(View view) {
      ViewUtils.hideView(view);
    }

    static void visible(View view) {
      ViewUtils.showView(view);
    }

    static void setOnClick(View view, Function1<? super View, Unit> onClick) {
      ViewUtils.setOnClickAction(view, onClick);
    }
  }
}
