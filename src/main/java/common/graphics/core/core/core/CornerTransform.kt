package common.graphics.core.core.core

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/** Rounds all four corners by radius pixels. */
class CornerTransform(radius: Int) : RoundedCornersTransformation(radius, 0)
