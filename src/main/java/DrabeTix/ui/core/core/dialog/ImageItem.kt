package DrabeTix.ui.core.core.dialog

/** One image the picker offers: a mipmap resource. */
class ImageItem(val resId: Int)
