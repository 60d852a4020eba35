package diamondmodel

import app.wallet.DiamondItem

/**
 * One game's diamond packages (ApiAndroid/aksesml, aksesff, aksespubg).
 */
data class DiamondResponse(val data: List<DiamondItem>)
