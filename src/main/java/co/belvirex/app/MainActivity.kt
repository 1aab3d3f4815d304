package co.belvirex.app

import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher screen: the app's dialogs open over it.
 */
class MainActivity : AppCompatActivity()
