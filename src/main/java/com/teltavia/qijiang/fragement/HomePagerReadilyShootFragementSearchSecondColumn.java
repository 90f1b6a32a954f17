package com.teltavia.qijiang.fragement;

/**
 * The forum (随手拍/爆料) list as the page of a second-level column: the same list, search and
 * refresh as {@link HomePagerReadilyShootFragementSearch}.
 */
public class HomePagerReadilyShootFragementSearchSecondColumn extends HomePagerReadilyShootFragementSearch {
}
