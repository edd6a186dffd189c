package app.permissions

/**
 * Whether a permission is granted, denied, or not yet asked for.
 */
enum class PermissionStatus {
    /**
     * Ordinals follow declaration order: GRANTED 0, DENIED 1, UNDETERMINED 2.
     */
    GRANTED,
    DENIED,
    UNDETERMINED
}
