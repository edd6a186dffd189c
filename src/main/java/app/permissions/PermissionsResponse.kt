/*
 * Pairs a permission status with whether the permission may be requested again.
 */
package app.permissions

data class PermissionsResponse(val status: PermissionStatus, val canAskAgain: Boolean) {
    /**
     * Empty companion lets callers declare companion extension functions.
     */
    companion object
}
