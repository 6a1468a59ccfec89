package app.media.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Insert with id 0 and Room generates it; insertThemeMusic returns the row id.
 */
@Entity(tableName = "theme_music")
data class ThemeItem(
    @PrimaryKey(autoGenerate = true) @JvmField var id: Int,
    @JvmField var isSelected: Boolean,
    @JvmField var name: String,
    @JvmField var path: String,
    @JvmField var type: Int,
    @JvmField var ratio: Float,
    @JvmField var isPremium: Boolean
)
