/*
 * Provides a shared top app bar with a back arrow, a title in the title style and an optional
 * trailing action row, all colored from the passed AppColors.
 */
package app.wallet.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import theme.AppColors
import theme.TitleTextStyle

/** The top bar of the deposit, export and wallet list screens: the title, a back arrow and [actions]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackTopBar(title: String, onBack: () -> Unit, colors: AppColors, actions: @Composable RowScope.() -> Unit = {}) {
    // The container takes colors.background, and the title and the back arrow both take
    // colors.text. actions defaults to an empty slot, so callers that pass none get only the arrow
    // and the title.
    TopAppBar(
        title = { Text(title, style = TitleTextStyle) },
        navigationIcon = {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.background,
            titleContentColor = colors.text,
            navigationIconContentColor = colors.text,
        ),
    )
}
