/*
 * Gives any Activity typed shortcuts to the address-setting layout's environment radio group, two
 * text fields and two buttons. Every read calls findViewById again, so nothing is cached between
 * reads.
 */
package kotlinx.android.synthetic.main.activity_change_url

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import com.teltavia.basecomponet.R

val Activity.environmentGroup: RadioGroup get() = findViewById(R.id.environmentGroup)
val Activity.urlEt: EditText get() = findViewById(R.id.urlEt)
val Activity.h5UrlEt: EditText get() = findViewById(R.id.h5UrlEt)
val Activity.button: Button get() = findViewById(R.id.button)
val Activity.button2: Button get() = findViewById(R.id.button2)
