/*
 * Shows a list of car names from a string array resource, grouped under pinned brand headers, with
 * an icon beside each name and a toast when one is tapped. MainScreen takes each entry's text
 * before its first space as the brand and builds a LazyColumn with one sticky header per brand,
 * followed by that brand's cards. CarListItem draws each card, and ImageLoader loads the icon
 * through Coil from a URL built from the same brand text. One list state drives both the list and
 * a floating button, controlling when the button appears and where it scrolls back to.
 */
package com.example.a2023december

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.example.a2023december.ui.theme._2023decemberTheme
import kotlinx.coroutines.launch

/**
 * Example: "Audi A4" gives the domain "Audi.com". An entry with no space keeps its whole text, so
 * "Tesla" gives "Tesla.com".
 */
@Composable
fun ImageLoader(item: String) {
    // The image URL is built from the part of the item before the delimiter
    val url = "https://www.google.com/s2/favicons?sz=64&domain=" +
            item.substringBefore(" ") +
            ".com"
    val contentScale = ContentScale.Fit
    Image(
        painter = rememberImagePainter(url),
        contentDescription = "Brand logo",
        modifier = Modifier.size(64.dp),
        contentScale = contentScale
    )
}
/**
 * The whole card is clickable and passes back the full entry it shows, such as "Audi A4", not just
 * the brand.
 */
@Composable
fun CarListItem(
    item: String,
    onItemClick: (String) -> Unit
) {
    val cardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.background
    )
    val cardModifier = Modifier
        .padding(8.dp)
        .fillMaxWidth()
    Card(
        modifier = cardModifier.clickable { onItemClick(item) },
        colors = cardColors,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ImageLoader(item)
            Spacer(Modifier.width(8.dp))
            Text(
                text = item,
                modifier = Modifier.padding(8.dp),
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}
@Composable
fun BrandHeader(brand: String) {
    // Opaque, so the rows that scroll under the pinned header do not show through it.
    Text(
        text = brand,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .padding(8.dp),
        style = MaterialTheme.typography.titleLarge
    )
}
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MainScreen(carArray: Array<String>) {
    val context = LocalContext.current
    // Group the cars by the part before the delimiter (the brand)
    val groupedCars = carArray.groupBy {
        // groupBy keeps brands in the order they first appear and keeps models in their original
        // order, so entries of one brand that are not next to each other still end up under one
        // header. Example: ["Audi A4", "BMW X5", "Audi Q7"] gives Audi: [A4, Q7] and BMW: [X5].
        it.substringBefore(" ")
    }
    // Captures the composition's context, because Toast needs one to show the tapped entry's text.
    val show: (String) -> Unit = {
        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
    }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Reading this index during composition makes the screen recompose whenever it changes. The
    // index counts headers as well as cards, so with the Audi header at 0, the button shows once
    // that header scrolls away and "Audi A4" at index 1 is first.
    val displayButton = listState.firstVisibleItemIndex > 0
    // The title sits underneath the list. The 32.dp top padding leaves it visible at rest, and the
    // 80.dp bottom padding lets the last card scroll clear of the button.
    Box() {
        Text(
            text = "Cars",
            modifier = Modifier.fillMaxWidth()
        )
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(
                bottom = 80.dp,
                top = 32.dp
            )
        ) {
            groupedCars.forEach { (brand, models) ->
                stickyHeader {
                    BrandHeader(brand)
                }
                items(models) { car ->
                    CarListItem(car, show)
                }
            }
        }
        AnimatedVisibility(
            visible = displayButton,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            val border = BorderStroke(
                width = 1.dp,
                color = Color.Gray
            )
            // The 50 is a percentage of the button's size, which rounds its ends into a pill
            // shape.
            val buttonShape = RoundedCornerShape(50)
            val buttonColors = ButtonDefaults.outlinedButtonColors(
                contentColor = Color.DarkGray
            )
            val modifier = Modifier.padding(16.dp)
            OutlinedButton(
                onClick = {
                    coroutineScope.launch {
                        listState.animateScrollToItem(0)
                    }
                },
                modifier = modifier,
                shape = buttonShape,
                colors = buttonColors,
                border = border
            ) {
                Text(
                    text = "Scroll to top",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            _2023decemberTheme {
                // Entries are expected to read "brand model", because grouping and icon lookup
                // both use the text before the first space.
                MainScreen(resources.getStringArray(R.array.car_array))
            }
        }
    }
}
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    // With no activity available in the preview, the same array is read through LocalContext so
    // the preview shows the real data.
    _2023decemberTheme {
        MainScreen(
            carArray = LocalContext.current.resources
                .getStringArray(R.array.car_array)
        )
    }
}
