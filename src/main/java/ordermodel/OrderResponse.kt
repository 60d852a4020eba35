package ordermodel

import model.HistoryItem

/**
 * The user's top-up orders (ApiAndroid/aksespesanan), newest first.
 */
data class OrderResponse(val data: List<HistoryItem>)
