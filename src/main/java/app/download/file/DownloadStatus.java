/*
 * Lists the states a download can be in, each paired with a lowercase string value that can be
 * read and also replaced at run time.
 */
package app.download.file;

import kotlin.jvm.internal.Intrinsics;

public enum DownloadStatus {

  DOWNLOADING( "downloading"),

  PENDING( "pending"),

  PAUSE( "pause"),

  FAIL_EXPIRED( "fail_expired"),

  FAIL_NETWORK( "fail_network"),

  FAIL( "fail"),

  COMPLETED( "completed");

  private String value;

  DownloadStatus(String value) {
    this.value = value;
  }

  public final String getValue() {
    return value;
  }

  /**
   * Replaces the string on the shared enum constant, so every later getValue on that state sees
   * the new text; a null argument throws.
   */
  public final void setValue(String newValue) {
    Intrinsics.checkNotNullParameter(newValue, "<set-?>");
    value = newValue;
  }
}
