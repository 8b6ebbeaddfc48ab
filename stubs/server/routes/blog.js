// Local stand-in of the blog's REST API (see ../server.js) on health-app.example/blog/wp-json/wp/v2/:
// posts, media, categories, tags and comments from ../blog.json, expanded to the REST shape
// (rendered fields, links, image sizes, avatar URLs). Lists are filtered by the query (posts: slug,
// include, categories, tags; media: include, parent; categories and tags: include; comments: post,
// parent), posts newest first, then cut into pages (page, per_page: 10 by default, 100 at most) with
// the X-WP-Total and X-WP-TotalPages headers; a page past the last answers 400. lang is accepted
// and ignored (one language). POST comments {post, content, author_name, parent?} adds an approved
// comment, kept until reset. The image files under wp-content/uploads are solid PNGs made here.
'use strict';
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');

const HOST = 'health-app.example';
const BASE = '/blog/wp-json/wp/v2';
const SITE = 'https://blog.clinic.example';
const UPLOADS = `https://${HOST}/blog/wp-content/uploads/`;

module.exports = (api) => {
  const seed = JSON.parse(fs.readFileSync(path.join(__dirname, '..', 'blog.json'), 'utf8'));
  let blog;
  api.onReset((st) => {
    blog = st.blog = { comments: seed.comments.map((c) => Object.assign({ status: 'approved' }, c)) };
  });

  const list = (v) => (v == null || v === '' ? null : String(v).split(',').map((s) => s.trim()).filter(Boolean));
  const within = (filter, value) => !filter || filter.includes(String(value));
  const rendered = (text) => ({ rendered: text });
  const newestFirst = (a, b) => (a.date < b.date ? 1 : a.date > b.date ? -1 : b.id - a.id);

  function paged(ctx, items) {
    const perPage = Math.min(Math.max(parseInt(ctx.query.per_page, 10) || 10, 1), 100);
    const page = Math.max(parseInt(ctx.query.page, 10) || 1, 1);
    const pages = Math.ceil(items.length / perPage);
    if (page > 1 && page > pages) {
      api.fail(400, 'The page number requested is larger than the number of pages available.', { code: 'rest_invalid_page_number' });
    }
    return api.reply(200, items.slice((page - 1) * perPage, page * perPage),
      { 'X-WP-Total': String(items.length), 'X-WP-TotalPages': String(pages) });
  }

  const postJson = (p) => ({
    id: p.id, date: p.date, date_gmt: p.date, guid: rendered(`${SITE}/?p=${p.id}`), modified: p.date,
    modified_gmt: p.date, slug: p.slug, status: 'publish', type: 'post', link: `${SITE}/${p.slug}/`,
    title: rendered(p.title), content: { rendered: p.content, protected: false },
    excerpt: { rendered: `<p>${p.excerpt}</p>\n`, protected: false }, author: 1, featured_media: p.featured_media,
    comment_status: 'open', ping_status: 'closed', sticky: false, template: '', format: 'standard',
    categories: p.categories, tags: p.tags,
  });

  const variant = (file, w, h) => file.replace(/\.png$/, `-${w}x${h}.png`);
  function mediaJson(m) {
    const name = path.basename(m.file, '.png');
    const date = (seed.posts.find((p) => p.id === m.post) || {}).date || '2024-01-01T00:00:00';
    const sizes = {};
    for (const [size, [w, h]] of Object.entries(m.sizes)) {
      sizes[size] = { file: path.basename(variant(m.file, w, h)), width: w, height: h, mime_type: 'image/png',
        source_url: UPLOADS + variant(m.file, w, h) };
    }
    return {
      id: m.id, date, date_gmt: date, guid: rendered(UPLOADS + m.file), modified: date, modified_gmt: date, slug: name,
      status: 'inherit', type: 'attachment', link: `${SITE}/${name}/`, title: rendered(name), author: 1,
      comment_status: 'open', ping_status: 'closed', template: '', description: rendered(''), caption: rendered(''),
      alt_text: m.alt, media_type: 'image', mime_type: 'image/png', post: m.post,
      media_details: { width: m.width, height: m.height, file: m.file, sizes, image_meta: {
        aperture: '0', credit: '', camera: '', caption: '', created_timestamp: '0', copyright: '', focal_length: '0',
        iso: '0', shutter_speed: '0', title: '', orientation: '0', keywords: [] } },
      source_url: UPLOADS + m.file,
    };
  }

  const termJson = (t, taxonomy, base) => ({
    id: t.id, count: seed.posts.filter((p) => p[base].includes(t.id)).length, description: t.description || '',
    link: `${SITE}/${taxonomy === 'category' ? 'category' : 'tag'}/${t.slug}/`, name: t.name, slug: t.slug,
    taxonomy, parent: taxonomy === 'category' ? t.parent : undefined,
  });

  const avatar = (name, size) => `https://${HOST}/blog/avatar/${encodeURIComponent(name)}?s=${size}`;
  const commentJson = (c) => ({
    id: c.id, post: c.post, parent: c.parent, author: c.author, author_name: c.author_name, author_url: '',
    date: c.date, date_gmt: c.date, content: { rendered: `<p>${c.content}</p>\n`, protected: false },
    link: `${SITE}/${(seed.posts.find((p) => p.id === c.post) || {}).slug}/#comment-${c.id}`, status: c.status,
    type: 'comment', author_avatar_urls: { 24: avatar(c.author_name, 24), 48: avatar(c.author_name, 48), 96: avatar(c.author_name, 96) },
  });

  api.route('GET', HOST, `${BASE}/posts`, (ctx) => {
    const q = { slug: list(ctx.query.slug), include: list(ctx.query.include), categories: list(ctx.query.categories), tags: list(ctx.query.tags) };
    return paged(ctx, seed.posts.filter((p) => within(q.slug, p.slug) && within(q.include, p.id) &&
      (!q.categories || p.categories.some((c) => within(q.categories, c))) &&
      (!q.tags || p.tags.some((t) => within(q.tags, t)))).sort(newestFirst).map(postJson));
  });

  api.route('GET', HOST, `${BASE}/media`, (ctx) => {
    const include = list(ctx.query.include);
    const parent = list(ctx.query.parent);
    return paged(ctx, seed.media.filter((m) => within(include, m.id) && within(parent, m.post)).map(mediaJson));
  });

  api.route('GET', HOST, `${BASE}/categories`, (ctx) => paged(ctx, seed.categories
    .filter((c) => within(list(ctx.query.include), c.id)).map((c) => termJson(c, 'category', 'categories'))));

  api.route('GET', HOST, `${BASE}/tags`, (ctx) => paged(ctx, seed.tags
    .filter((t) => within(list(ctx.query.include), t.id)).map((t) => termJson(t, 'post_tag', 'tags'))));

  api.route('GET', HOST, `${BASE}/comments`, (ctx) => {
    const post = list(ctx.query.post);
    const parent = list(ctx.query.parent);
    return paged(ctx, blog.comments.filter((c) => c.status === 'approved' && within(post, c.post) &&
      within(parent, c.parent)).sort(newestFirst).map(commentJson));
  });

  api.route('POST', HOST, `${BASE}/comments`, (ctx) => {
    const b = ctx.body || {};
    const post = seed.posts.find((p) => String(p.id) === String(b.post));
    if (!post) api.fail(400, 'Sorry, you are not allowed to create this comment without a post.', { code: 'rest_comment_invalid_post_id' });
    const content = String(b.content || '').trim();
    if (!content) api.fail(400, 'Comment content is required.', { code: 'rest_comment_content_invalid' });
    const parent = Number(b.parent || 0);
    if (parent && !blog.comments.some((c) => c.id === parent && c.post === post.id)) {
      api.fail(400, 'Invalid comment parent.', { code: 'rest_comment_invalid_parent' });
    }
    const comment = { id: api.nextId(), post: post.id, parent, author: 0, author_name: String(b.author_name || 'Anonymous'),
      date: api.now().slice(0, 19), content, status: 'approved' };
    blog.comments.push(comment);
    return api.reply(201, commentJson(comment));
  });

  // every upload the media name, in each of its sizes, as a solid PNG (colour from the file name)
  const files = new Set(seed.media.flatMap((m) => [m.file, ...Object.values(m.sizes).map(([w, h]) => variant(m.file, w, h))]));
  api.route('GET', HOST, '/blog/wp-content/uploads/:year/:month/:file', (ctx) => {
    const file = `${ctx.params.year}/${ctx.params.month}/${ctx.params.file}`;
    if (!files.has(file)) api.fail(404, 'No such file');
    return api.reply(200, solidPng(file), { 'Content-Type': 'image/png' });
  });
  api.route('GET', HOST, '/blog/avatar/:name', (ctx) => api.reply(200, solidPng(ctx.params.name), { 'Content-Type': 'image/png' }));
};

/** An 8x8 PNG of one colour, picked from the name. */
function solidPng(name) {
  const hash = [...name].reduce((h, c) => (h * 31 + c.charCodeAt(0)) >>> 0, 7);
  const rgb = [hash & 0x7f, (hash >> 8) & 0x7f, (hash >> 16) & 0x7f].map((v) => v + 64);
  const chunk = (type, data) => {
    const len = Buffer.alloc(4); len.writeUInt32BE(data.length);
    const body = Buffer.concat([Buffer.from(type), data]);
    const crc = Buffer.alloc(4); crc.writeUInt32BE(zlib.crc32(body));
    return Buffer.concat([len, body, crc]);
  };
  const header = Buffer.alloc(13);
  header.writeUInt32BE(8, 0); header.writeUInt32BE(8, 4); header[8] = 8; header[9] = 2;
  const rows = Buffer.concat(Array.from({ length: 8 }, () => Buffer.from([0, ...Array(8).fill(rgb).flat()])));
  return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]), chunk('IHDR', header),
    chunk('IDAT', zlib.deflateSync(rows)), chunk('IEND', Buffer.alloc(0))]);
}
