package attrs

import com.galvetro.clapping.find.R

/** TabBarItemView's attributes: 0 = icon, 1 = selected, 2 = text. */
object TabBarAttrs {
    val styleable: IntArray = R.styleable.TabBarItemView
}
