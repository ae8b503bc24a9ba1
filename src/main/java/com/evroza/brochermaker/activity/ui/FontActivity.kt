package com.evroza.brochermaker.activity.ui

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView

import app.listeners.FontResponseHandler

import com.google.android.material.tabs.TabLayout

import g8.CollectionUtils

import app.binding.TabRecyclerBinding

import app.common.MessageDialog

import t2.ToolbarClickListener

import font.viewmodel.FontViewModel

import app.ui.adapter.CategoryAdapter

class FontActivity : AppCompatActivity() {

    private lateinit var binding: TabRecyclerBinding
    private lateinit var tabLayout: TabLayout
    private lateinit var mainToolbarStartImg: AppCompatImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var fontAdapter: CategoryAdapter
    private var inputText: String? = null

    /**
     * The scope is fetched when the activity object is built, before onCreate. The factory runs
     * only when no instance is already in viewModelStore, so a stored instance is reused across
     * recreation.
     */
    private val viewModel: FontViewModel by run {
        val scope = CollectionUtils.getScope(this)
        ViewModelLazy(
            FontViewModel::class,
            { viewModelStore },
            { CollectionUtils.createViewModelFactory(this, FontViewModel::class, null, null, scope) },
        )
    }

    private val subscriptions = MessageDialog()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When there is no "text" extra, inputText stays null and the adapter gets null.
        if (intent != null && intent.hasExtra("text")) {
            inputText = intent.getStringExtra("text")
        }

        binding = TabRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mainToolbarStartImg = binding.mainToolbarStartImg
        tabLayout = binding.tabLayout
        recyclerView = binding.recyclerView

        fontAdapter = CategoryAdapter(this@FontActivity, ArrayList(), inputText)

        // The handler is tied to this activity's lifecycle, so it only gets updates while the
        // activity is started.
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
     * The caller always receives RESULT_OK, even when selectedFont is null.
     */
    fun returnFont(selectedFont: String?) {
        val returnIntent = Intent()
        returnIntent.putExtra("font", selectedFont)
        setResult(RESULT_OK, returnIntent)
        finish()
    }
}
