package com.teltavia.basecomponet.utils

//1、原字符串中的 \n 替换成 <br/>
const val PATTERN_ESCAPE_N_TO_BR = "(\\\\+n|\\\\*\n)"
