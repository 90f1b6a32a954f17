/*
 * Gives any support Fragment the image and description text of the picture page layout. They are
 * read through view!!, so they fail when the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_picture_browsing

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import com.teltavia.basecomponet.R

val Fragment.image: ImageView get() = view!!.findViewById(R.id.image)
val Fragment.tvDescriptions: TextView get() = view!!.findViewById(R.id.tvDescriptions)
