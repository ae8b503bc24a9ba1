/*
 * Lets the user pick a font and hands the choice back to the screen that launched this activity.
 * In onCreate it reads an optional "text" extra and inflates the tab-and-list layout. It builds an
 * adapter that starts empty, then starts the font fetch for this app's package. The response is
 * handled by FontResponseHandler, which is given this activity. returnFont ends the screen with
 * the chosen font as its result.
 */
package com.evroza.brochermaker.activity.ui

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.listeners.FontResponseHandler

import com.google.android.material.tabs.TabLayout

import app.binding.TabRecyclerBinding

import app.common.MessageDialog

import app.listeners.ToolbarClickListener

import font.viewmodel.FontViewModel

import app.ui.adapter.CategoryAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

class FontActivity : AppCompatActivity() {

    lateinit var binding: TabRecyclerBinding
    lateinit var tabLayout: TabLayout
    private lateinit var mainToolbarStartImg: AppCompatImageView
    lateinit var recyclerView: RecyclerView
    lateinit var fontAdapter: CategoryAdapter
    private var inputText: String? = null

    /**
     * Koin's view model. It is created only when no instance is already in viewModelStore, so a
     * stored instance is reused across recreation.
     */
    private val viewModel: FontViewModel by viewModel()

    val progressDialog = MessageDialog()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is optional; without it inputText stays null and the adapter receives null.
        if (intent != null && intent.hasExtra("text")) {
            inputText = intent.getStringExtra("text")
        }

        binding = TabRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mainToolbarStartImg = binding.imageView
        tabLayout = binding.tabLayout
        recyclerView = binding.recyclerView

        // The adapter begins with an empty list and is set up before the fetch below is observed,
        // so it is already initialised when FontResponseHandler can first run.
        fontAdapter = CategoryAdapter(this@FontActivity, ArrayList(), inputText)

        // With this activity as lifecycle owner, results reach the handler only while the
        // activity's lifecycle is active.
        viewModel.fetchFonts(packageName)
            .observe(this,
                Observer(FontResponseHandler(this)))

        mainToolbarStartImg.setOnClickListener(
            ToolbarClickListener(
                this,
                2
            )
        )
    }

    /**
     * Sends the selection under the key "font" with RESULT_OK and closes the screen; a null
     * selection is still sent as RESULT_OK.
     */
    fun returnFont(selectedFont: String?) {
        val returnIntent = Intent()
        returnIntent.putExtra("font", selectedFont)
        setResult(RESULT_OK, returnIntent)
        finish()
    }
}
