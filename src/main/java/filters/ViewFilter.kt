/*
 * Decides whether a view holds private text. Only TextViews can qualify, and they do when masked
 * by a password transformation, when their input class is phone, or when text input uses one of
 * the listed variations.
 */
package filters

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView

object ViewFilter {
    private val privateVariations = setOf(
        InputType.TYPE_TEXT_VARIATION_PASSWORD, InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD,
        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
        InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS, InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
        InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
    )

    @JvmStatic
    fun isExcluded(view: View): Boolean {
        if (view !is TextView) return false
        if (view.transformationMethod is PasswordTransformationMethod) return true
        // For TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS the class mask leaves
        // TYPE_CLASS_TEXT and the variation mask leaves the email variation, which is in the set,
        // so the result is true.
        val inputClass = view.inputType and InputType.TYPE_MASK_CLASS
        return inputClass == InputType.TYPE_CLASS_PHONE || (inputClass == InputType.TYPE_CLASS_TEXT &&
            (view.inputType and InputType.TYPE_MASK_VARIATION) in privateVariations)
    }
}
