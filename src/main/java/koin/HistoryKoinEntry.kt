package koin

/**
 * One coin credit or debit: koin is the amount, keterangan where it came from or went.
 */
data class HistoryKoinEntry(val tanggal: String, val koin: String, val keterangan: String, val status: String)
