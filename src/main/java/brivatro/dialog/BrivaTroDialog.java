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

/**
 * Bottom sheet offering per-song actions; which rows show depends on the "ARG_FROM" source tag and
 * on the song's path. Actions go to listener, which may be null, in which case taps do nothing but
 * the dismissals below.
 */
public final class BrivaTroDialog extends BottomSheetDialogFragment {

  public static final Factory factory = new Factory(null);
  public DialogOptionSongBinding mViewBinding;
  public Song mSong;
  public ActionListener listener;
  /**
   * Default tag used when no arguments or no "ARG_FROM" value were supplied; with it, none of the
   * source-specific rows is shown.
   */
  public String sourceTag = "FROM_DEVICE_LIST";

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
                              DialogOptionSongBinding binding = new DialogOptionSongBinding((LinearLayoutCompat) inflate, ivThumbnail, lnAddNextPlay, lnAddToPlayingList, lnAddToPlaylist, lnDeleteFile, lnDownload, lnRemoveFromPlaylist, lnShare, tvRemove, tvSubtitle, tvTitle, viewBar);
                              Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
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

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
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
    Song song = arguments == null ? null : (Song) arguments.getParcelable("arg_media_info");
    Bundle arguments2 = getArguments();
    String from = arguments2 == null ? null : arguments2.getString("ARG_FROM", "FROM_DEVICE_LIST");
    // A null from getString (no arguments at all) falls back to the same default as the field.
    this.sourceTag = from == null ? "FROM_DEVICE_LIST" : from;
    // Without a song no action can be performed, so the sheet closes itself; allowing state loss
    // avoids a crash if this runs after state was saved.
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
      DialogOptionSongBinding binding2 = this.mViewBinding;
      if (binding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        throw null;
      } else {
        binding2.tvSubtitle.setText(song.artist);
        // A non-blank thumbnail URL is loaded directly; otherwise the cover is read from the audio
        // file at the song's path.
        if (!StringsKt.isBlank(song.thumbnail)) {
          ImageLoader imageLoader = ImageLoader.INSTANCE;
          Context context = getContext();
          DialogOptionSongBinding binding3 = this.mViewBinding;
          if (binding3 != null) {
            RoundedImageView ivThumbnail = binding3.ivThumbnail;
            String thumbnailUrl = song.thumbnail;
            Context context2 = getContext();
            // 50dp in pixels, for example 150 px on a 3x density screen; 144 is used only if the
            // fragment has no context.
            int widthPx = context2 == null ? 144 : (int) UiExtensions.dpToPx(context2, 50.0f);
            Context context3 = getContext();
            int heightPx = context3 == null ? 144 : (int) UiExtensions.dpToPx(context3, 50.0f);
            Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
            // The trailing integer is a bit mask telling the default-argument helper which
            // parameters to fill with their defaults, so it must match the arguments passed.
            imageLoader.loadImage(context, null, ivThumbnail, thumbnailUrl, heightPx, widthPx, R.drawable.i_playlist_default, true, false, false, (bitmap, success) -> Unit.INSTANCE, (bitmap, success, url) -> Unit.INSTANCE, false, R.drawable.i_playlist_default);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
          }
        } else {
          ImageLoader imageLoader2 = ImageLoader.INSTANCE;
          Song mediaInfo = this.mSong;
          if (mediaInfo != null) {
            ImageUrlSource audioCover = new ImageUrlSource(mediaInfo.source);
            DialogOptionSongBinding binding4 = this.mViewBinding;
            if (binding4 != null) {
              RoundedImageView roundedImageView = binding4.ivThumbnail;
              Context context4 = getContext();
              Context context5 = getContext();
              int widthPx = context5 == null ? 144 : (int) UiExtensions.dpToPx(context5, 50.0f);
              Context context6 = getContext();
              int heightPx = context6 == null ? 144 : (int) UiExtensions.dpToPx(context6, 50.0f);
              Intrinsics.checkNotNullExpressionValue(roundedImageView, "ivThumbnail");
              // As with loadImage, the final mask selects which parameters take defaults.
              imageLoader2.loadImageFromSource(context4, null, roundedImageView, audioCover, heightPx, widthPx, R.drawable.i_playlist_default, true, false, R.drawable.i_playlist_default);
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSong");
            throw null;
          }
        }
        DialogOptionSongBinding binding5 = this.mViewBinding;
        if (binding5 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
          throw null;
        } else {
          LinearLayoutCompat lnDeleteFile = binding5.lnDeleteFile;
          Intrinsics.checkNotNullExpressionValue(lnDeleteFile, "mViewBinding.lnDeleteFile");
          // Delete and remove rows start hidden and are shown again only by the matching source
          // tags below.
          UiExtensions.gone(lnDeleteFile);
          DialogOptionSongBinding binding6 = this.mViewBinding;
          if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
          } else {
            LinearLayoutCompat lnRemoveFromPlaylist = binding6.lnRemoveFromPlaylist;
            Intrinsics.checkNotNullExpressionValue(lnRemoveFromPlaylist, "mViewBinding.lnRemoveFromPlaylist");
            UiExtensions.gone(lnRemoveFromPlaylist);
            String sourceTag = this.sourceTag;
            // Only "FROM_DOWNLOADED", "FROM_HISTORY" and "FROM_DETAIL_PLAYLIST" change visibility;
            // every other tag, known or not, keeps both rows hidden.
            switch (sourceTag.hashCode()) {
              case -1567267302:
                if (sourceTag.equals("FROM_TRENDING")) {
                  break;
                }
                break;
              case -1388677412:
                if (sourceTag.equals("FROM_DOWNLOADED")) {
                  DialogOptionSongBinding binding7 = this.mViewBinding;
                  if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                  } else {
                    LinearLayoutCompat lnDeleteFile2 = binding7.lnDeleteFile;
                    Intrinsics.checkNotNullExpressionValue(lnDeleteFile2, "mViewBinding.lnDeleteFile");
                    UiExtensions.visible(lnDeleteFile2);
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
                  DialogOptionSongBinding binding8 = this.mViewBinding;
                  if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                  } else {
                    LinearLayoutCompat lnRemoveFromPlaylist2 = binding8.lnRemoveFromPlaylist;
                    Intrinsics.checkNotNullExpressionValue(lnRemoveFromPlaylist2, "mViewBinding.lnRemoveFromPlaylist");
                    UiExtensions.visible(lnRemoveFromPlaylist2);
                    DialogOptionSongBinding binding9 = this.mViewBinding;
                    if (binding9 != null) {
                      // The history source reuses the remove row but relabels it, so
                      // onRemoveFromPlaylist then means removal from history.
                      binding9.tvRemove.setText(R.string.remove_from_history);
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
                  DialogOptionSongBinding binding10 = this.mViewBinding;
                  if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                  } else {
                    LinearLayoutCompat lnRemoveFromPlaylist3 = binding10.lnRemoveFromPlaylist;
                    Intrinsics.checkNotNullExpressionValue(lnRemoveFromPlaylist3, "mViewBinding.lnRemoveFromPlaylist");
                    UiExtensions.visible(lnRemoveFromPlaylist3);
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
            DialogOptionSongBinding binding11 = this.mViewBinding;
            if (binding11 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
              throw null;
            } else {
              LinearLayoutCompat lnDownload = binding11.lnDownload;
              Intrinsics.checkNotNullExpressionValue(lnDownload, "mViewBinding.lnDownload");
              Song mediaInfo2 = this.mSong;
              if (mediaInfo2 != null) {
                // downloading is offered only for remote sources
                ViewUtils.setVisibilityOr(lnDownload, StringsKt.startsWith(mediaInfo2.source, "http", false));
                DialogOptionSongBinding binding12 = this.mViewBinding;
                if (binding12 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                  throw null;
                } else {
                  LinearLayoutCompat lnShare = binding12.lnShare;
                  Intrinsics.checkNotNullExpressionValue(lnShare, "mViewBinding.lnShare");
                  Song mediaInfo3 = this.mSong;
                  if (mediaInfo3 != null) {
                    // sharing is offered only for files present on the device
                    ViewUtils.setVisibilityOr(lnShare, new File(mediaInfo3.source).exists());
                    DialogOptionSongBinding binding13 = this.mViewBinding;
                    if (binding13 == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                      throw null;
                    } else {
                      LinearLayoutCompat lnShare2 = binding13.lnShare;
                      Intrinsics.checkNotNullExpressionValue(lnShare2, "mViewBinding.lnShare");
                      // Click handlers are attached even to hidden rows; a gone row cannot be
                      // tapped, so visibility alone gates each action.
                      UiExtensions.setOnClick(lnShare2, new ShareClickHandler(this));
                      DialogOptionSongBinding binding14 = this.mViewBinding;
                      if (binding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                      } else {
                        LinearLayoutCompat lnDownload2 = binding14.lnDownload;
                        Intrinsics.checkNotNullExpressionValue(lnDownload2, "mViewBinding.lnDownload");
                        UiExtensions.setOnClick(lnDownload2, new DownloadClickHandler(this));
                        DialogOptionSongBinding binding15 = this.mViewBinding;
                        if (binding15 == null) {
                          Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                          throw null;
                        } else {
                          LinearLayoutCompat lnDeleteFile3 = binding15.lnDeleteFile;
                          Intrinsics.checkNotNullExpressionValue(lnDeleteFile3, "mViewBinding.lnDeleteFile");
                          UiExtensions.setOnClick(lnDeleteFile3, new DeleteClickHandler(this));
                          DialogOptionSongBinding binding16 = this.mViewBinding;
                          if (binding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                            throw null;
                          } else {
                            LinearLayoutCompat lnAddNextPlay = binding16.lnAddNextPlay;
                            Intrinsics.checkNotNullExpressionValue(lnAddNextPlay, "mViewBinding.lnAddNextPlay");
                            UiExtensions.setOnClick(lnAddNextPlay, new AddNextPlayClickHandler(this));
                            DialogOptionSongBinding binding17 = this.mViewBinding;
                            if (binding17 == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                              throw null;
                            } else {
                              LinearLayoutCompat lnAddToPlayingList = binding17.lnAddToPlayingList;
                              Intrinsics.checkNotNullExpressionValue(lnAddToPlayingList, "mViewBinding.lnAddToPlayingList");
                              UiExtensions.setOnClick(lnAddToPlayingList, new AddToPlayingListClickHandler(this));
                              DialogOptionSongBinding binding18 = this.mViewBinding;
                              if (binding18 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                                throw null;
                              } else {
                                LinearLayoutCompat lnAddToPlaylist = binding18.lnAddToPlaylist;
                                Intrinsics.checkNotNullExpressionValue(lnAddToPlaylist, "mViewBinding.lnAddToPlaylist");
                                UiExtensions.setOnClick(lnAddToPlaylist, new AddToPlaylistClickHandler(this));
                                DialogOptionSongBinding binding19 = this.mViewBinding;
                                if (binding19 == null) {
                                  Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                                  throw null;
                                } else {
                                  LinearLayoutCompat lnRemoveFromPlaylist4 = binding19.lnRemoveFromPlaylist;
                                  Intrinsics.checkNotNullExpressionValue(lnRemoveFromPlaylist4, "mViewBinding.lnRemoveFromPlaylist");
                                  UiExtensions.setOnClick(lnRemoveFromPlaylist4, new RemoveFromPlaylistClickHandler(this));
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
   * Callbacks for each row; every one receives the song the sheet was opened with.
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

  public static final class Factory {
    public Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
    }

    /**
     * Preferred way to create the sheet: values go into arguments so they survive fragment
     * recreation, whereas listener does not and must be set again by the host.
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
