package kotlinx.android.synthetic.main.fragment_live_news_layout

import android.support.v4.app.Fragment
import android.widget.TextView
import com.teltavia.newscomponet.R

val Fragment.allTv: TextView get() = view!!.findViewById(R.id.allTv)
val Fragment.livingTv: TextView get() = view!!.findViewById(R.id.livingTv)
val Fragment.previousTv: TextView get() = view!!.findViewById(R.id.previousTv)
val Fragment.replayTv: TextView get() = view!!.findViewById(R.id.replayTv)
