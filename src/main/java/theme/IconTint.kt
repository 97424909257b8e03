package theme

/** Tint of the Apps tab's top-bar action icons. */
val IconTint = AppColors.Primary
