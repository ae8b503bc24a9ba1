/*
 * Adapts target and param to three callbacks: execute loads events for one request context, invoke
 * dispatches on kind, and onResponse turns an HTML response into image models. onResponse wires a
 * fresh HTML builder to the response text and pulls tokens until the end-of-input token. It then
 * releases the reader, selects every div.rg_meta element and parses the first child of each as
 * JSON into an ImageModel. Only png or jpg URLs are kept, and the list goes to the callback once.
 */
package com.applovin.exoplayer2.a

import com.android.volley.Response
import dom.HtmlDocument
import dom.HtmlNode
import htmlparser.BuilderState
import htmlparser.CharReader
import htmlparser.HtmlBuilder
import htmlparser.HtmlParser
import htmlparser.HtmlToken
import htmlparser.HtmlTokeniser
import htmlparser.ParseErrors
import htmlparser.ParserSettings
import java.io.IOException
import java.io.StringReader
import json.JsonConverter
import app.model.ImageModel
import org.json.JSONException
import org.json.JSONObject
import repository.ImageSearchSource
import scheduling.EventUploader
import selection.ElementCollector
import selection.ElementList
import selection.SelectorParser
import sync.SyncGuard
import transport.Request2
import util.Checks
import util.NodeTraversal

class m_2(
    val target: Any, val param: Any?, val kind: Int
) : com.applovin.exoplayer2.l.p_2.a_2, SyncGuard.GuardedAction, Response.Listener<Any?> {
    /**
     * target must be an EventUploader and param a Request2. The result is whatever its event store
     * loads for that context.
     */
    override fun execute(): Any? {
        val uploader = target as EventUploader
        val context = param as Request2
        return uploader.eventStore.loadEvents(context)
    }

    /**
     * param may be null. The document is still parsed, but no callback is made.
     */
    override fun onResponse(response: Any?) {
        val templateCallback = param as ImageSearchSource.TemplatesCallback?
        val html = response as String
        val images = ArrayList<ImageModel>()

        // Builds the HTML document from the response text token by token
        val builder = HtmlBuilder()
        val reader = StringReader(html)
        val parser = HtmlParser(builder)
        val newDocument = HtmlDocument()
        builder.document = newDocument
        newDocument.parser = parser
        builder.parser = parser
        builder.settings = ParserSettings.htmlDefault
        // The reader is wrapped in a CharReader with a 32768-character buffer. It must be set
        // before the tokeniser, which is built from builder.reader.
        builder.reader = CharReader(reader, 32768)
        builder.currentToken = null
        builder.tokeniser = HtmlTokeniser(builder.reader, parser.errors as ParseErrors)
        builder.stack = ArrayList(32)
        builder.baseUri = ""
        builder.state = BuilderState.Initial
        builder.originalState = null
        builder.baseUriSetFromDoc = false
        builder.headElement = null
        builder.formElement = null
        builder.formattingElements = ArrayList()
        builder.pendingTableCharacters = ArrayList()
        builder.emptyEnd = HtmlToken.EndTagToken()
        builder.framesetOk = true
        builder.fosterInserts = false
        val tokeniser = builder.tokeniser
        // While nothing is waiting to be emitted, the tokeniser's current state reads more input.
        // Once something is pending, one token is taken and processed per pass.
        while (true) {
            if (!tokeniser.isEmitPending) {
                tokeniser.state.read(tokeniser, tokeniser.reader)
                continue
            }
            val chars = tokeniser.charsBuilder
            val charPending = tokeniser.charPending
            var token: HtmlToken = charPending
            // Buffered characters win over other pending tokens: they are flushed into the
            // reusable character token as one string. isEmitPending stays true in both character
            // branches, so the next pass emits again and reaches the pending tag token only after
            // the text before it.
            if (chars.length != 0) {
                val text = chars.toString()
                chars.delete(0, chars.length)
                tokeniser.charsString = null
                charPending.data = text
            } else {
                val pendingText = tokeniser.charsString
                if (pendingText != null) {
                    charPending.data = pendingText
                    tokeniser.charsString = null
                } else {
                    tokeniser.isEmitPending = false
                    token = tokeniser.emitPending
                }
            }
            builder.process(token)
            token.reset()
            // Type 6 marks the end of the input
            if (token.type == 6) {
                val charReader = builder.reader
                val source = charReader.reader
                // The reader fields are cleared in finally, so they are dropped even when close
                // throws.
                if (source != null) {
                    try {
                        source.close()
                    } catch (e: IOException) {
                    } finally {
                        charReader.reader = null
                        charReader.buffer = null
                        charReader.stringCache = null
                    }
                }
                // Parsing state is released here, while the finished document is kept for the
                // selection below.
                builder.reader = null
                builder.tokeniser = null
                builder.stack = null
                val document = builder.document
                Checks.notEmpty("div.rg_meta")
                val evaluator = SelectorParser.parse("div.rg_meta")
                Checks.notNull(evaluator)
                val elements = ElementList()
                // Walks the whole document and collects every element that matches the div.rg_meta
                // evaluator into elements.
                NodeTraversal.traverse(ElementCollector(document, elements, evaluator), document)
                for (element in elements) {
                    // Each element's first child must hold JSON text. An element with no children
                    // or invalid JSON is skipped.
                    val image = try {
                        JsonConverter().fromJson(
                            ImageModel::class.java,
                            JSONObject((element.childNodes()[0] as HtmlNode).toString()).toString()
                        ) as ImageModel
                    } catch (e: IndexOutOfBoundsException) {
                        continue
                    } catch (e: JSONException) {
                        continue
                    }
                    // Takes the text after the last dot, e.g. ".../a.jpg" gives "jpg". A URL with
                    // no dot yields the whole URL. The check is case-sensitive, so "JPG" is
                    // skipped.
                    val ext = image.imageUrl.substring(image.imageUrl.lastIndexOf(".") + 1)
                    if (ext != "png" && ext != "jpg") {
                        continue
                    }
                    images.add(image)
                }
                // Called once, even with an empty list.
                templateCallback?.onLoaded(images)
                return
            }
        }
    }

    /**
     * kind 0 expects an Exception param. Any other kind expects an o_2 param.
     */
    override fun invoke(p1: Any?) =
        when (kind) {
            0 -> a_2.x(target as b_2.a_2, param as Exception, p1 as b_2)
            else -> a_2.v(target as b_2.a_2, param as com.applovin.exoplayer2.m.o_2, p1 as b_2)
        }

}
