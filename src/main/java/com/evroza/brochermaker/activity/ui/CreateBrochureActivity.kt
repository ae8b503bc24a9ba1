package com.evroza.brochermaker.activity.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The brochure editor (pages, texts, stickers, backgrounds, save and export). Its screen and
 * members come with the editor; until then it is the type that the shared helpers name.
 */
class CreateBrochureActivity : AppCompatActivity()
