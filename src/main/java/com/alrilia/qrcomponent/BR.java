/*
 * Maps each property name to a distinct int constant, numbered 0 through 95 with no gaps and
 * assigned in alphabetical order of the names, so code can refer to a property by a small number
 * instead of a string. Nothing here holds state or behaviour. Each value is a compile-time
 * constant that readers inline, so changing a number means recompiling every class that uses it.
 */
package com.alrilia.qrcomponent;

/**
 * Keep the values unique, because two names sharing a number would be indistinguishable to any
 * code that compares or switches on these ids.
 */
public class BR {
  /**
   * The underscore sorts ahead of every lowercase letter, so this entry takes 0 and the first
   * named property starts at 1.
   */
  public static final int _all = 0;

  /**
   * As the alphabetically first name, adapter gets 1. Inserting a name before it would shift every
   * later entry up by one.
   */
  public static final int adapter = 1;

  public static final int agreementAccepted = 2;

  public static final int anonymousVisibility = 3;

  public static final int arrowVisibility = 4;

  public static final int bottomAdapter = 5;

  public static final int bottomAdapterDataChange = 6;

  public static final int bottomLayoutManager = 7;

  public static final int chatroomTextColor = 8;

  public static final int chatroomTextSize = 9;

  public static final int chosenLocation = 10;

  public static final int commentImageFilePath = 11;

  public static final int commentImageVisibility = 12;

  public static final int commentTime = 13;

  public static final int content = 14;

  public static final int description = 15;

  public static final int dividerVisibility = 16;

  public static final int emptyViewVisibility = 17;

  public static final int enableVoiceInput = 18;

  public static final int followStatus = 19;

  public static final int headerImg = 20;

  public static final int hint = 21;

  public static final int holdToSpeakTextResource = 22;

  public static final int iconSoundWaveResource = 23;

  public static final int iconSoundWaveVisibility = 24;

  public static final int imageChooserVisibility = 25;

  public static final int imageUrl = 26;

  public static final int imageUrlConcat = 27;

  public static final int ipLocal = 28;

  public static final int itemDecoration = 29;

  public static final int itemList = 30;

  public static final int itemType = 31;

  public static final int level = 32;

  public static final int levelImage = 33;

  public static final int levelTextShowing = 34;

  public static final int levelViewVisibility = 35;

  public static final int loadCommentImage = 36;

  public static final int loadReplyImage = 37;

  public static final int locationBind = 38;

  public static final int locationIconResource = 39;

  public static final int locationVisibility = 40;

  /**
   * model gets 41 and mySubscribedColumnAdapter gets 42 because o comes before y in the second
   * letter.
   */
  public static final int model = 41;

  public static final int mySubscribedColumnAdapter = 42;

  public static final int name = 43;

  public static final int operationEnabled = 44;

  /**
   * passiveRelpsyStatus sorts before passiveReplyContent because l precedes p after passiveRe,
   * which is why it takes 45 and the other takes 46.
   */
  public static final int passiveRelpsyStatus = 45;

  public static final int passiveReplyContent = 46;

  public static final int passiveReplyImageUrl = 47;

  public static final int passiveReplyName = 48;

  public static final int place = 49;

  public static final int playButtonIconResource = 50;

  public static final int playing = 51;

  public static final int programmeTextColor = 52;

  public static final int programmeTextSize = 53;

  public static final int radioChannelName = 54;

  public static final int radioInPause = 55;

  public static final int radioIsExpand = 56;

  public static final int radioIsPlay = 57;

  public static final int radioIsResume = 58;

  public static final int recommendAdapter = 59;

  public static final int recording = 60;

  public static final int replyContentDisplay = 61;

  public static final int replyImageVisibility = 62;

  public static final int replyViewVisibility = 63;

  public static final int selected = 64;

  public static final int selection = 65;

  public static final int showAnonymous = 66;

  public static final int showCommentImage = 67;

  public static final int showCommentImageSelectButton = 68;

  public static final int showDivider = 69;

  public static final int showImageChooser = 70;

  public static final int showLocation = 71;

  public static final int showOperationMask = 72;

  public static final int showRemoveChosenLocation = 73;

  public static final int showVoiceButton = 74;

  public static final int showVoiceRetryTip = 75;

  public static final int slideUp = 76;

  public static final int statusIconResource = 77;

  public static final int subscribedNewsAdapter = 78;

  public static final int subscriptionRecyclerViewVisibility = 79;

  public static final int switchVisibility = 80;

  /**
   * tab1 and tab2 entries come before tabIndicatorTargetId because digits sort ahead of letters,
   * and each pairs TextColor before TextSize, giving 81 to 84 in that order.
   */
  public static final int tab1TextColor = 81;

  public static final int tab1TextSize = 82;

  public static final int tab2TextColor = 83;

  public static final int tab2TextSize = 84;

  public static final int tabIndicatorTargetId = 85;

  public static final int titleTv = 86;

  public static final int topBgResource = 87;

  public static final int touchToSpeakVisibility = 88;

  public static final int userName = 89;

  public static final int viewImageVisibility = 90;

  public static final int voiceButtonIconResource = 91;

  public static final int voiceButtonVisibility = 92;

  public static final int voiceRetryVisibility = 93;

  public static final int voiceToggleButtonIconResource = 94;

  /**
   * This is the highest value, 95. Together with _all at 0, that makes 96 distinct ids.
   */
  public static final int voiceToggleButtonVisibility = 95;
}
