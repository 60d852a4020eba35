package historymodel

import koin.HistoryKoinEntry

/**
 * The user's coin credits and debits (ApiAndroid/akseshistorykoin), newest first.
 */
data class HistoryResponse(val data: List<HistoryKoinEntry>)
