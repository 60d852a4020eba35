package usermodel

import mainmodel.User

/**
 * The user's record (ApiAndroid/aksesuser).
 */
data class UserResponse(val data: List<User>)
