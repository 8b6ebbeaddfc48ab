/*
 * Loads pages of posts from an injected PostsRepository on an IO thread and publishes each page
 * through the posts LiveData, copying the repository's total count alongside. The first-page and
 * next-page requests share the repository's paging state and one CompositeDisposable, which is
 * cleared when the view model is cleared. fetchBySlug hands back the repository call unsubscribed
 * for the caller to run.
 */
package com.norrorex.blog.postslist

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.norrorex.blog.WordPressClient
import com.norrorex.blog.di.WpKoinComponent
import com.norrorex.blog.models.Post
import com.norrorex.blog.repositories.PostsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

class PostListViewModel : ViewModel(), WpKoinComponent {

    private val postsRepository by inject<PostsRepository>()

    private val disposables = CompositeDisposable()

    val posts = MutableLiveData<List<Post>>()
    /**
     * Stays Int.MAX_VALUE until a page arrives; only this class can set it.
     */
    var totalPostsCount: Int = Int.MAX_VALUE
        private set

    init {
        // The tag filter is applied once, at construction, and only when the list is non-empty.
        if (WordPressClient.tags.isNotEmpty()) {
            postsRepository.setIncludeTags(WordPressClient.tags)
        }
    }

    fun fetchFirstPosts() {
        disposables.add(postsRepository
            .requestFirstPosts(lang = WordPressClient.locale)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { posts ->
                    totalPostsCount = postsRepository.totalPostsCount
                    // A failed request leaves posts and totalPostsCount unchanged.
                    this.posts.postValue(posts)
                },
                { }
            ))
    }

    fun fetchNextPosts() {
        disposables.add(postsRepository
            .requestNextPosts(lang = WordPressClient.locale)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { posts ->
                    totalPostsCount = postsRepository.totalPostsCount
                    this.posts.postValue(posts)
                },
                { }
            ))
    }

    override fun onCleared() {
        // Disposes pending requests, so no result is published after the view model is cleared.
        disposables.clear()
        super.onCleared()
    }

    fun fetchBySlug(slug: String) = postsRepository.getPostBySlug(slug, lang = WordPressClient.locale)

    companion object {

        // Scoped to the given fragment, so a fragment recreated for a configuration change gets
        // the same instance, with its posts possibly already set.
        fun create(fragment: Fragment) = ViewModelProviders
            .of(fragment)
            .get(PostListViewModel::class.java)
    }
}
