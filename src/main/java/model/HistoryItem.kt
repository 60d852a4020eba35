package model

/**
 * One top-up order: tanggal is "yyyy-MM-dd HH:mm:s", status one of Request, Proses, Berhasil,
 * Batalkan.
 */
data class HistoryItem(
    val idpesanan: String,
    val tanggal: String,
    val nickname: String,
    val idakun: String,
    val diamond: String,
    val koin: String,
    val keterangan: String,
    val status: String
)
